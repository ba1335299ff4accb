/*
 * Shows a List of items in a RecyclerView through one row layout and an ItemBinder. The
 * constructor installs a LinearLayoutManager if none is set, attaches the inner BoundAdapter, and
 * then wraps it with EmptyViewAdapter, which swaps in a placeholder while the list is empty.
 * insert, removeAt and replaceAll change items and send the matching adapter notice, which both
 * redraws rows and lets the placeholder logic react. BoundAdapter inflates the layout named by a
 * ResourceLayoutSpec for every row and hands each item to the binder.
 */
package app.recycler;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BoundListAdapter<T>
{
    /**
     * Backing list; change it only through insert, removeAt and replaceAll so that the adapter is
     * notified.
     */
    public final List<T> items = new ArrayList<>();
    public final EmptyViewAdapter emptyView;
    public final RecyclerView recyclerView;
    public final ItemBinder<T> binder;
    public final LayoutSpec layoutConfig;
    public final BoundAdapter adapter;

    public static <T> BoundListAdapter<T> create(RecyclerView recyclerView,
                                                 int layoutResId, ItemBinder<T> binder)
    {
        ResourceLayoutSpec layoutConfig = new ResourceLayoutSpec(layoutResId);
        // An empty layout id of 0 makes EmptyViewAdapter use its default placeholder layout.
        return new BoundListAdapter<>(recyclerView, 0,
                layoutConfig, binder);
    }

    public void insert(int pos, T item)
    {
        // pos may equal size(), which appends; any position outside that range is ignored without
        // an error.
        boolean isLegalPos = pos >= 0 && pos <= items.size();
        if (isLegalPos)
        {
            items.add(pos, item);
            adapter.notifyItemRangeInserted(pos, 1);
        }
    }

    public void removeAt(int pos)
    {
        if (pos < 0 || pos >= items.size())
            return;
        items.remove(pos);
        adapter.notifyItemRangeRemoved(pos, 1);
    }

    public void replaceAll(List<T> newItems)
    {
        items.clear();
        // A null list just clears the items.
        if (newItems != null)
            items.addAll(newItems);
        // A full change notice; EmptyViewAdapter treats it like the range notices and checks again
        // whether the list is empty.
        adapter.notifyDataSetChanged();
    }

    public BoundListAdapter(RecyclerView recyclerView, int emptyLayoutRes,
                            LayoutSpec layoutConfig, ItemBinder<T> binder)
    {
        this.recyclerView = recyclerView;
        this.layoutConfig = layoutConfig;
        this.binder = binder;
        // An existing layout manager is kept.
        if (recyclerView.getLayoutManager() == null)
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        // The adapter must be set on recyclerView before EmptyViewAdapter is created, because that
        // constructor reads recyclerView.getAdapter() and throws if it is null.
        adapter = new BoundAdapter();
        recyclerView.setAdapter(adapter);
        emptyView = new EmptyViewAdapter(recyclerView, emptyLayoutRes);
    }

    /**
     * 获取当前列表项的不可变视图
     */
    public List<T> getItems()
    {
        return Collections.unmodifiableList(items);
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder
    {
        public final SparseArray<View> views = new SparseArray<>();

        public ItemViewHolder(View itemView)
        {
            super(itemView);
        }

        /**
         * 更高效的查找 View 方法
         */
        public <V extends View> V findView(int id)
        {
            // Caches each lookup by id, so findViewById runs once per id per holder; an id that is
            // not found is stored as null and looked up again on the next call.
            View view = views.get(id);
            if (view == null)
            {
                view = itemView.findViewById(id);
                views.put(id, view);
            }
            // Unchecked cast: if the caller's expected type does not match the view, a
            // ClassCastException surfaces at the call site.
            return (V) view;
        }
    }

    public interface ItemBinder<T>
    {
        /**
         * Binds the given {@code item} to the {@code holder} item view.
         *
         * @param holder   객체
         * @param item     数据 item
         * @param position 索引
         * @param total    总数据
         */
        void bind(ItemViewHolder holder, T item, int position, int total);
    }

    public interface LayoutSpec
    {

    }

    public class BoundAdapter extends RecyclerView.Adapter<ItemViewHolder>
    {

        @Override
        public int getItemCount()
        {
            return items.size();
        }

        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position)
        {
            T item = items.get(position);
            // total is the item count at bind time.
            binder.bind(holder, item, position, getItemCount());
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            // layoutConfig must be a ResourceLayoutSpec, because any other LayoutSpec fails this
            // cast. viewType is ignored, so every row uses the same layout.
            int layoutId = ((ResourceLayoutSpec) layoutConfig).layoutResId;
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(layoutId, parent, false);
            return new ItemViewHolder(view);
        }
    }
}
