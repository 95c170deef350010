/*
 * Shows the buy-read agreement. It only supplies the title and content strings, and the base class
 * builds the dialog; newInstance attaches an empty arguments bundle.
 */
package com.melvavio.newscore.main.dialogfragment

import android.os.Bundle
import com.melvavio.newscore.R

/**
 * The purchase agreement of the big-data VIP, shown before buying.
 */
class BuyReadAgreementDialogFragment : AgreementTextDialogFragment() {

    override val titleRes: Int = R.string.buy_read_agreement_title

    override val contentRes: Int = R.string.buy_read_agreement_content

    companion object {
        fun newInstance(): BuyReadAgreementDialogFragment {
            return BuyReadAgreementDialogFragment().apply { arguments = Bundle() }
        }
    }
}
