package androidx.recyclerview;

public final class R {

    private R() {}

    public static final class attr {
        public final static int fastScrollEnabled = 2130968959;
        public final static int fastScrollHorizontalThumbDrawable = 2130968960;
        public final static int fastScrollHorizontalTrackDrawable = 2130968961;
        public final static int fastScrollVerticalThumbDrawable = 2130968962;
        public final static int fastScrollVerticalTrackDrawable = 2130968963;
        public final static int layoutManager = 2130969097;
        public final static int reverseLayout = 2130969368;
        public final static int recyclerViewStyle = 2130969363;
        public final static int spanCount = 2130969426;
        public final static int stackFromEnd = 2130969437;

        private attr() {}
    }

    public static final class dimen {
        public final static int fastscroll_default_thickness = 2131165329;
        public final static int fastscroll_margin = 2131165330;
        public final static int fastscroll_minimum_range = 2131165331;
        public final static int item_touch_helper_max_drag_scroll_per_frame = 2131165346;
        public final static int item_touch_helper_swipe_escape_max_velocity = 2131165347;
        public final static int item_touch_helper_swipe_escape_velocity = 2131165348;

        private dimen() {}
    }

    public static final class id {
        public final static int item_touch_helper_previous_elevation = 2131362126;

        private id() {}
    }

    public static final class styleable {

        public final static int[] RecyclerView = { 16842948, 16842987, 16842993, 2130968959, 2130968960, 2130968961, 2130968962,
                2130968963, 2130969097, 2130969368, 2130969426, 2130969437 };
        /**
         * <p>
         * This symbol is the offset where the {@link android.R.attr#clipToPadding} attribute's value can be found in the
         * {@link #RecyclerView} array.
         *
         * @attr name android:clipToPadding
         */
        public final static int RecyclerView_android_clipToPadding = 1;
        /**
         * <p>
         * This symbol is the offset where the {@link android.R.attr#descendantFocusability} attribute's value can be found in the
         * {@link #RecyclerView} array.
         *
         * @attr name android:descendantFocusability
         */
        public final static int RecyclerView_android_descendantFocusability = 2;
        /**
         * <p>
         * This symbol is the offset where the {@link android.R.attr#orientation} attribute's value can be found in the
         * {@link #RecyclerView} array.
         *
         * @attr name android:orientation
         */
        public final static int RecyclerView_android_orientation = 0;
        /**
         * <p>
         * This symbol is the offset where the {@link androidx.recyclerview.R.attr#fastScrollEnabled} attribute's value can be found in
         * the {@link #RecyclerView} array.
         */
        public final static int RecyclerView_fastScrollEnabled = 3;
        /**
         * <p>
         * This symbol is the offset where the {@link androidx.recyclerview.R.attr#fastScrollHorizontalThumbDrawable} attribute's value
         * can be found in the {@link #RecyclerView} array.
         */
        public final static int RecyclerView_fastScrollHorizontalThumbDrawable = 4;
        /**
         * <p>
         * This symbol is the offset where the {@link androidx.recyclerview.R.attr#fastScrollHorizontalTrackDrawable} attribute's value
         * can be found in the {@link #RecyclerView} array.
         */
        public final static int RecyclerView_fastScrollHorizontalTrackDrawable = 5;
        /**
         * <p>
         * This symbol is the offset where the {@link androidx.recyclerview.R.attr#fastScrollVerticalThumbDrawable} attribute's value
         * can be found in the {@link #RecyclerView} array.
         */
        public final static int RecyclerView_fastScrollVerticalThumbDrawable = 6;
        /**
         * <p>
         * This symbol is the offset where the {@link androidx.recyclerview.R.attr#fastScrollVerticalTrackDrawable} attribute's value can
         * be found in the {@link #RecyclerView} array.
         */
        public final static int RecyclerView_fastScrollVerticalTrackDrawable = 7;
        /**
         * <p>
         * This symbol is the offset where the {@link androidx.recyclerview.R.attr#layoutManager} attribute's value can be found in the
         * {@link #RecyclerView} array.
         */
        public final static int RecyclerView_layoutManager = 8;
        /**
         * <p>
         * This symbol is the offset where the {@link androidx.recyclerview.R.attr#reverseLayout} attribute's value can be found in the
         * {@link #RecyclerView} array.
         */
        public final static int RecyclerView_reverseLayout = 9;
        /**
         * <p>
         * This symbol is the offset where the {@link androidx.recyclerview.R.attr#spanCount} attribute's value can be found in the
         * {@link #RecyclerView} array.
         */
        public final static int RecyclerView_spanCount = 10;
        /**
         * <p>
         * This symbol is the offset where the {@link androidx.recyclerview.R.attr#stackFromEnd} attribute's value can be found in the
         * {@link #RecyclerView} array.
         */
        public final static int RecyclerView_stackFromEnd = 11;

        private styleable() {}
    }
}
