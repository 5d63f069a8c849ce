/*
 * Fills one complaint row with its title, its description, a date formatted as two-digit day,
 * short month name and four-digit year, and a status that ComplaintStatusTextView displays.
 * INSTANCE holds no state, so a single object serves every row.
 */
package app.complaint;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selbevo.sportsbuzz11.R;
import com.selbevo.sportsbuzz11.api.model.more.response.Complaint;
import com.selbevo.sportsbuzz11.api.service.MatchDetailModule;
import com.selbevo.sportsbuzz11.helper.custom.ComplaintStatusTextView;

import java.util.Date;

public final class ComplaintItemBinder extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function3 {
    public static final ComplaintItemBinder INSTANCE = new ComplaintItemBinder();

    @Override
    public Object invoke(Object holder, Object position, Object item) {
        RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder) holder;
        ((Number) position).intValue();
        Complaint complaint = (Complaint) item;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(complaint, "complaint");
        View view = viewHolder.itemView;
        ((TextView) view.findViewById(R.id.tv_title)).setText(complaint.getTitle());
        ((TextView) view.findViewById(R.id.tv_description)).setText(complaint.getDescription());
        TextView textView = (TextView) view.findViewById(R.id.tv_date);
        Date date = complaint.getDate();
        // A complaint without a date sets null, which clears any date text left over from a
        // recycled row.
        textView.setText(date != null ? MatchDetailModule.Companion.formatDate(date, "dd MMM yyyy", null, false) : null);
        ((ComplaintStatusTextView) view.findViewById(R.id.tv_status)).setStatus(complaint.getStatus());
        return kotlin.Unit.INSTANCE;
    }

    public ComplaintItemBinder() {
        // Arity 3 matches the holder, position and item arguments that invoke receives.
        super(3);
    }
}
