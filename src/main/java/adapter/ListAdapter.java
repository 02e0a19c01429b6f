package adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import java.util.List;

import app.model.Model;
import app.model.ModelBinder;
import loader.ViewUtils;

/**
 * Adapter for ListView-style views: each row is a cell built from its item's getModelClass()
 * through the (Context) constructor and bound to the item.
 */
public class ListAdapter<T extends Model> extends BaseAdapter {
    public interface Listener {
        void onItemClick(AdapterView parent, View view, int position, Model item);
    }

    public List<T> data;
    /** Called by AdapterItemClickListener */
    public Listener itemClickListener;

    /** Keeps the list itself, so later changes to it show after notifyDataSetChanged. */
    public void setData(List<T> data) {
        this.data = data;
    }

    @Override public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override public Object getItem(int position) {
        return data.get(position);
    }

    @Override public long getItemId(int position) {
        return position;
    }

    @Override public View getView(int position, View convertView, ViewGroup parent) {
        T item = data.get(position);
        View cell = convertView != null && convertView.getClass() == item.getModelClass()
                ? convertView : ViewUtils.instantiateView(parent.getContext(), item.getModelClass());
        ((ModelBinder) cell).bind(item);
        return cell;
    }
}
