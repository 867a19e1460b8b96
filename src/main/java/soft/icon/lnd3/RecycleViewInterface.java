/*
 * Callback with one method, which takes the position of a clicked item.
 */
package soft.icon.lnd3;

public interface RecycleViewInterface
{
    public void onItemClick(int position);
}
