/*
 * Flattens a list of groups into RecyclerView rows, with each group's row followed by one row per
 * child. rowAt maps a flat position back to its group and child by walking the groups.
 * getItemCount sums the same sizes, so the two must agree. getItemViewType stores each cell class
 * in cellClasses under its hash code, and onCreateViewHolder later reads it back under that code.
 * onBindViewHolder binds the child, or the group on its own row, and wires child taps once init
 * has set itemClickEnabled.
 */
package adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.model.Model;
import app.model.ModelBinder;
import loader.ViewUtils;

/**
 * Rows: each group's cell followed by the cells of its children (group.getChildren()). Cells are
 * built from the models' getModelClass() through the (Context) constructor and bound.
 */
public class GroupedAdapter<G extends Model, C extends Model> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface GroupedItemListener<G, C> {
        default void onChildClick(G group, C child) {}
    }

    public List<G> items;
    public GroupedItemListener<G, C> groupedItemListener;
    public boolean itemClickEnabled;
    /**
     * Filled by getItemViewType, so a view type is known here before RecyclerView asks
     * onCreateViewHolder for it.
     */
    public final Map<Integer, Class<?>> cellClasses = new HashMap<>();

    public void setItems(List<G> items) {
        this.items = items;
    }

    /** Called once groupedItemListener is set: a tap on a child row goes to it. */
    public void init() {
        itemClickEnabled = true;
    }

    /** {group, child}; child is null on a group's own row. */
    public Object[] rowAt(int position) {
        for (G group : items) {
            List<C> children = group.getChildren();
            // A null child list counts as zero children, which matches getItemCount.
            int size = children == null ? 0 : children.size();
            if (position == 0) return new Object[]{group, null};
            if (position <= size) return new Object[]{group, children.get(position - 1)};
            // Skips this group's row and all of its children. For example, with group A holding 2
            // children and group B holding none, position 3 becomes 0 at B and returns B's own
            // row.
            position -= size + 1;
        }
        // Reached when position is at or past getItemCount.
        throw new IndexOutOfBoundsException();
    }

    @Override public int getItemCount() {
        int count = 0;
        if (items != null) {
            for (G group : items) count += 1 + (group.getChildren() == null ? 0 : group.getChildren().size());
        }
        return count;
    }

    @Override public int getItemViewType(int position) {
        Object[] row = rowAt(position);
        // The cell class comes from the child, or from the group when the row has no child.
        Class<?> cellClass = ((Model) (row[1] != null ? row[1] : row[0])).getModelClass();
        cellClasses.put(cellClass.hashCode(), cellClass);
        return cellClass.hashCode();
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View cell = ViewUtils.instantiateView(parent.getContext(), (Class) cellClasses.get(viewType));
        cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // ViewHolder is abstract, so an empty anonymous subclass is used to hold the cell.
        return new RecyclerView.ViewHolder(cell) {};
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final Object[] row = rowAt(position);
        ((ModelBinder) holder.itemView).bind((Model) (row[1] != null ? row[1] : row[0]));
        if (itemClickEnabled && row[1] != null) {
            holder.itemView.setOnClickListener(v -> {
                // The listener is read at tap time, so one set after binding still receives the
                // tap.
                if (groupedItemListener != null) groupedItemListener.onChildClick((G) row[0], (C) row[1]);
            });
        }
    }
}
