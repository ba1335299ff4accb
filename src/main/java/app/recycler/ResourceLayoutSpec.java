/*
 * Names the item layout resource that BoundAdapter inflates for every row.
 */
package app.recycler;

public final class ResourceLayoutSpec implements BoundListAdapter.LayoutSpec
{
	public final int layoutResId;

	public ResourceLayoutSpec(int layoutResId)
	{
		this.layoutResId = layoutResId;
	}
}
