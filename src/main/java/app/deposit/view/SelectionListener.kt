package app.deposit.view

import app.feature.SelectionItem
import com.selbevo.sportsbuzz11.R
import com.selbevo.sportsbuzz11.helper.EditTextLayout

/** The bank picked in the bank list: shown in the bank name field and kept as the selection. */
class SelectionListener(private val fragment: BankDetailFragment) : (SelectionItem) -> Unit {
    override fun invoke(item: SelectionItem) {
        fragment.selectedValue = item.id
        (fragment.findViewCached(R.id.edt_bank_detail_bank_name) as? EditTextLayout)?.setText(item.name)
    }
}
