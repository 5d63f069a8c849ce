package app.deposit.view;

/**
 * Kotlin three-argument function that unboxes year, month and day, passes them to the filter
 * dialog's onFromDateSelected, and returns Unit.
 */
public final class DateSelectedFunction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function3 {
    public final FilterDialog owner;

    public DateSelectedFunction(FilterDialog filterDialog) {
        // 3 is the function's arity as passed to Lambda.
        super(3);
        this.owner = filterDialog;
    }

    @Override // kotlin.jvm.functions.Function3
    public Object invoke(Object year, Object month, Object day) {
        int intValue = ((Number) year).intValue();
        int intValue2 = ((Number) month).intValue();
        int intValue3 = ((Number) day).intValue();
        this.owner.onFromDateSelected(intValue, intValue2, intValue3);
        return kotlin.Unit.INSTANCE;
    }
}
