/*
 * Shows the user recharge agreement. It only supplies the title and content strings, and the base
 * class builds the dialog; newInstance attaches an empty arguments bundle.
 */
package com.melvavio.newscore.main.dialogfragment

import android.os.Bundle
import com.melvavio.newscore.R

/**
 * The recharge service agreement, shown from the recharge screen.
 */
class RechargeAgreementDialogFragment : AgreementTextDialogFragment() {

    override val titleRes: Int = R.string.user_recharge_agreement_title

    override val contentRes: Int = R.string.user_recharge_agreement_content

    companion object {
        fun newInstance(): RechargeAgreementDialogFragment {
            return RechargeAgreementDialogFragment().apply { arguments = Bundle() }
        }
    }
}
