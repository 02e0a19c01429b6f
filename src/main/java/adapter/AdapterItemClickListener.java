package adapter;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import app.model.Model;

/**
 * Passes a tapped row of the list to adapter.itemClickListener with the row's item.
 */
public class AdapterItemClickListener implements AdapterView.OnItemClickListener {
    public final ListAdapter adapter;
    public final ListView listView;

    public AdapterItemClickListener(ListAdapter adapter, ListView listView) {
        this.adapter = adapter;
        this.listView = listView;
    }

    @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // getItemAtPosition skips the list's header views.
        Object item = listView.getItemAtPosition(position);
        if (adapter.itemClickListener != null && item instanceof Model) {
            adapter.itemClickListener.onItemClick(parent, view, position - listView.getHeaderViewsCount(), (Model) item);
        }
    }
}
