/*
 * Binds each of the 17 TextView fields of a PayorSourceBreakdownFragment to the view with the
 * matching id under a given source, and clears them again. inject fills the fields the fragment
 * writes census numbers into. reset sets the same 17 fields back to null, so the fragment stops
 * holding those views.
 */
package com.lanvozo.www.lanvozo.fragments;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanvozo.www.lanvozo.R;

public class PayorSourceBreakdownFragment$$ViewInjector {
    /**
     * Looks up each id in source through the Finder; the third argument names the target field, so
     * a missing view is reported against that field rather than only a bare id. Each field is
     * assigned independently, so the order of lookups carries no meaning.
     */
    public static void inject(ButterKnife.Finder finder, PayorSourceBreakdownFragment target, Object source) {
        target.txtHMO = (TextView) finder.findRequiredView(source, R.id.txtHMO, "field 'txtHMO'");
        target.txtMCR = (TextView) finder.findRequiredView(source, R.id.txtMCR, "field 'txtMCR'");
        target.txtCOMM = (TextView) finder.findRequiredView(source, R.id.txtCOMM, "field 'txtCOMM'");
        target.txtMCD = (TextView) finder.findRequiredView(source, R.id.txtMCD, "field 'txtMCD'");
        target.txtMLTC = (TextView) finder.findRequiredView(source, R.id.txtMLTC, "field 'txtMLTC'");
        target.txtMedicare = (TextView) finder.findRequiredView(source, R.id.txtMedicare, "field 'txtMedicare'");
        target.txtMedicaid = (TextView) finder.findRequiredView(source, R.id.txtMedicaid, "field 'txtMedicaid'");
        target.txtOther = (TextView) finder.findRequiredView(source, R.id.txtOther, "field 'txtOther'");
        target.txtPrivate = (TextView) finder.findRequiredView(source, R.id.txtPrivate, "field 'txtPrivate'");
        target.txtWorkersComp = (TextView) finder.findRequiredView(source, R.id.txtWorkersComp, "field 'txtWorkersComp'");
        target.txtHospicePay = (TextView) finder.findRequiredView(source, R.id.txtHospicePay, "field 'txtHospicePay'");
        target.txtVA = (TextView) finder.findRequiredView(source, R.id.txtVA, "field 'txtVA'");
        target.txtISNP = (TextView) finder.findRequiredView(source, R.id.txtISNP, "field 'txtISNP'");
        target.txtTotal = (TextView) finder.findRequiredView(source, R.id.txtTotal, "field 'txtTotal'");
        target.txtCensusType = (TextView) finder.findRequiredView(source, R.id.txtCensusType, "field 'txtCensusType'");
        target.txtCensusTotal = (TextView) finder.findRequiredView(source, R.id.txtCensusTotal, "field 'txtCensusTotal'");
        target.txtBedHold = (TextView) finder.findRequiredView(source, R.id.txtBedHold, "field 'txtBedHold'");
    }

    /**
     * Clears exactly the fields inject assigned, one for one. Any display update that runs after
     * this on the fragment will see null views.
     */
    public static void reset(PayorSourceBreakdownFragment target) {
        target.txtHMO = null;
        target.txtMCR = null;
        target.txtCOMM = null;
        target.txtMCD = null;
        target.txtMLTC = null;
        target.txtMedicare = null;
        target.txtMedicaid = null;
        target.txtOther = null;
        target.txtPrivate = null;
        target.txtWorkersComp = null;
        target.txtHospicePay = null;
        target.txtVA = null;
        target.txtISNP = null;
        target.txtTotal = null;
        target.txtCensusType = null;
        target.txtCensusTotal = null;
        target.txtBedHold = null;
    }
}
