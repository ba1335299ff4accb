/*
 * Shows a one-row placeholder in a RecyclerView whenever its list adapter has no items. It takes
 * the adapter already set on the RecyclerView and registers EmptyObserver on it. On each change it
 * sets either that adapter or the internal EmptyAdapter on the view. Because the observer stays
 * registered on the list adapter, updates still arrive while the placeholder is showing.
 */
package app.recycler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ellerex.android.R;

import java.util.Objects;

public class EmptyViewAdapter
{
    public final RecyclerView.Adapter actualAdapter;
    public final RecyclerView recyclerView;
    public final int emptyLayoutRes;
    public EmptyAdapter emptyAdapter;

    public EmptyViewAdapter(RecyclerView recyclerView, int emptyLayoutRes)
    {
        this.recyclerView = recyclerView;
        // 0 selects default_recycler_empty_view.
        this.emptyLayoutRes = emptyLayoutRes == 0 ?
                R.layout.default_recycler_empty_view :
                emptyLayoutRes;
        actualAdapter = recyclerView.getAdapter();
        Objects.requireNonNull(actualAdapter, "The actualAdapter must not be null.");
        emptyAdapter = new EmptyAdapter();
        // The placeholder stands in whenever the list adapter has no items.
        EmptyObserver observer = new EmptyObserver();
        actualAdapter.registerAdapterDataObserver(observer);
        // Applies the rule once right away, so an empty list shows the placeholder before any
        // change notice arrives.
        observer.onChanged();
    }

    public class EmptyObserver extends RecyclerView.AdapterDataObserver
    {
        @Override
        public void onChanged()
        {
            // With 0 items the placeholder is shown; with 1 or more items the list adapter is put
            // back.
            RecyclerView.Adapter shown = actualAdapter.getItemCount() == 0 ? emptyAdapter : actualAdapter;
            // Skips setAdapter when the right adapter is already on the view.
            if (recyclerView.getAdapter() != shown)
                recyclerView.setAdapter(shown);
        }

        /**
         * Only full, inserted and removed notices trigger the check. Range-changed and moved
         * notices keep the default no-op, since they leave the item count unchanged.
         */
        @Override
        public void onItemRangeInserted(int positionStart, int itemCount)
        {
            onChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount)
        {
            onChanged();
        }
    }

    public static class EmptyViewHolder extends RecyclerView.ViewHolder
    {
        public EmptyViewHolder(View itemView)
        {
            super(itemView);
        }
    }

    public class EmptyAdapter extends RecyclerView.Adapter<EmptyViewHolder>
    {
        @Override
        public int getItemCount()
        {
            // Always one row, so the placeholder layout appears exactly once.
            return 1;
        }

        @Override
        public void onBindViewHolder(EmptyViewHolder holder, int position)
        {

        }

        @Override
        public EmptyViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(emptyLayoutRes, parent, false);
            return new EmptyViewHolder(view);
        }
    }
}
