package app.home.banner

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.LayoutListAdapter
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.flexbox.FlexboxLayoutManager
import com.selbevo.sportsbuzz11.R
import com.selbevo.sportsbuzz11.api.model.enums.FilterListTypes
import com.selbevo.sportsbuzz11.api.model.home.FilterOptions
import com.selbevo.sportsbuzz11.api.model.home.Filtered
import com.selbevo.sportsbuzz11.api.model.match_details.LeaguesModel

/**
 * The contest list's filter sheet: five lists of chips (entry fee, number of teams, prize pool,
 * contest type, league type). A tap toggles a chip and its value in that key's selected set;
 * "Apply" puts one Filtered per key (its selected values) into [selectedFilters], the host's
 * applied filters, tells [filterListener] and closes; "Clear" unticks everything.
 */
class ContestFragmentBase(
    @JvmField val entryFeeOptions: List<FilterOptions>,
    @JvmField val teamCountOptions: List<FilterOptions>,
    @JvmField val prizePoolOptions: List<FilterOptions>,
    @JvmField val contestTypeOptions: List<FilterOptions>,
    @JvmField val generalFilterOptions: List<FilterOptions>,
    @JvmField val selectedFilters: ArrayList<Filtered>,
    @JvmField var filterListener: FilterListener?
) : BottomSheetDialogFragment() {

    /** The fragment manager rebuilds the sheet through this one after a rotation or a restored process; it closes in onCreate. */
    constructor() : this(listOf(), listOf(), listOf(), listOf(), listOf(), ArrayList(), null)

    /** Told after the filters are applied. */
    fun interface FilterListener {
        fun onFilterUpdated()
    }

    /** The selected values of each key; each Filtered below holds its set. */
    @JvmField val selectedEntryFees = ArrayList<Any?>()
    @JvmField val selectedTeamCounts = ArrayList<Any?>()
    @JvmField val selectedPrizePools = ArrayList<Any?>()
    @JvmField val selectedContestTypes = ArrayList<Any?>()
    @JvmField val selectedFilterTypes = ArrayList<Any?>()

    /** The keys that had a selection when the sheet was built. */
    @JvmField val selectedFilterKeys = HashSet<FilterListTypes>()

    /** Contests the sheet narrowed the list to; emptied with the selections on "Clear". */
    @JvmField val filteredContests = ArrayList<LeaguesModel>()

    /** The filters being built by an apply before they replace [selectedFilters]. */
    @JvmField val tempFilters = ArrayList<Filtered>()

    lateinit var entryFilter: Filtered
    lateinit var noOfTeamsFilter: Filtered
    lateinit var prizePoolFilter: Filtered
    lateinit var contestTypeFilter: Filtered
    lateinit var leagueTypeFilter: Filtered

    init {
        // A sheet rebuilt from applied filters shows their values ticked again.
        for (filtered in selectedFilters) {
            val target = selectedSet(filtered.key) ?: continue
            target.addAll(filtered.list)
            if (filtered.list.isNotEmpty()) selectedFilterKeys.add(filtered.key)
        }
        for ((options, set) in listOf(
            entryFeeOptions to selectedEntryFees, teamCountOptions to selectedTeamCounts,
            prizePoolOptions to selectedPrizePools, contestTypeOptions to selectedContestTypes,
            generalFilterOptions to selectedFilterTypes
        )) {
            options.forEach { it.isSelected = set.contains(it.value) }
        }
        @Suppress("UNCHECKED_CAST")
        fun filtered(key: FilterListTypes, set: ArrayList<Any?>) = Filtered(key, set as ArrayList<Any>)
        entryFilter = filtered(FilterListTypes.ENTRY, selectedEntryFees)
        noOfTeamsFilter = filtered(FilterListTypes.NUMBER_OF_TEAMS, selectedTeamCounts)
        prizePoolFilter = filtered(FilterListTypes.PRIZE_POOL, selectedPrizePools)
        contestTypeFilter = filtered(FilterListTypes.CONTEST_TYPE, selectedContestTypes)
        leagueTypeFilter = filtered(FilterListTypes.LEAGUE_TYPE, selectedFilterTypes)
    }

    private fun selectedSet(key: FilterListTypes?): ArrayList<Any?>? = when (key) {
        FilterListTypes.ENTRY -> selectedEntryFees
        FilterListTypes.NUMBER_OF_TEAMS -> selectedTeamCounts
        FilterListTypes.PRIZE_POOL -> selectedPrizePools
        FilterListTypes.CONTEST_TYPE -> selectedContestTypes
        FilterListTypes.LEAGUE_TYPE -> selectedFilterTypes
        null -> null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Rebuilt by the fragment manager: without its options and listener it has nothing to show.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_contest_filter, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bind(R.id.rv_entry_fee_filter, entryFeeOptions, asClick(FilterToggleHandler(this)))
        bind(R.id.rv_no_of_teams, teamCountOptions, toggle(selectedTeamCounts, R.id.rv_no_of_teams))
        bind(R.id.rv_prize_pool, prizePoolOptions, toggle(selectedPrizePools, R.id.rv_prize_pool))
        bind(R.id.rv_contest_type, contestTypeOptions, asClick(FilterSelectionHandler(this)))
        bind(R.id.rv_filter, generalFilterOptions, asClick(FilterItemClick(this)))
        view.findViewById<View>(R.id.btn_apply_filter).setOnClickListener(FilterApplyListener(this))
        view.findViewById<View>(R.id.tv_clear_filter).setOnClickListener(ClearFiltersListener(this))
    }

    /** The view with this id in the sheet's view; null before the view exists. */
    fun findCachedView(id: Int): View? = view?.findViewById(id)

    private fun bind(listId: Int, options: List<FilterOptions>, click: (View, FilterOptions, Int) -> Unit) {
        val list = requireView().findViewById<RecyclerView>(listId)
        list.layoutManager = FlexboxLayoutManager(requireContext())
        val chip: Function3<Any?, Any?, Any?, Any?> = FilterChipBinder.INSTANCE
        list.adapter = LayoutListAdapter<FilterOptions>(R.layout.row_filter_chip, options, { holder, position, option -> chip.invoke(holder, position, option) }, R.id.root_ll, click)
    }

    /** A chip handler written as a Java lambda class, as the lists' click callback. */
    private fun asClick(handler: Function3<Any?, Any?, Any?, Any?>): (View, FilterOptions, Int) -> Unit =
        { view, option, position -> handler.invoke(view, option, position) }

    /** Toggles a chip of a key that has no handler of its own, and its value in [set]. */
    private fun toggle(set: ArrayList<Any?>, listId: Int): (View, FilterOptions, Int) -> Unit = { _, option, position ->
        option.isSelected = !option.isSelected
        if (option.isSelected) set.add(option.value) else set.remove(option.value)
        findCachedView(listId).let { it as? RecyclerView }?.adapter?.notifyItemChanged(position)
    }
}
