package app.ui.base;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selbevo.sportsbuzz11.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Rows are inflated from the layout and filled by the bind function; a tap on a click id reaches the callback with its item. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LayoutListAdapterTest {

    @Test
    public void bindsEveryRowAndRoutesAClickOnTheIdToTheCallbackWithItsItem() {
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        List<String> items = Arrays.asList("India", "Nepal", "Sri Lanka");
        List<String> clicked = new ArrayList<>();
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(new LayoutListAdapter<String>(R.layout.row_selection_item, items,
                (holder, position, item) -> {
                    ((TextView) holder.itemView.findViewById(R.id.tv_selection_name)).setText(position + ": " + item);
                    return Unit.INSTANCE;
                },
                R.id.tv_selection_name,
                (view, item, position) -> {
                    clicked.add(item + "@" + position);
                    return Unit.INSTANCE;
                }));
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);

        assertEquals(3, list.getChildCount());
        TextView second = list.getChildAt(1).findViewById(R.id.tv_selection_name);
        assertEquals("1: Nepal", second.getText().toString());

        second.performClick();
        assertEquals(Arrays.asList("Nepal@1"), clicked);
    }
}
