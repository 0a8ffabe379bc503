/*
 * Callback that lets a component switch a loading state on or off.
 */
package promotion;

public interface LoadingListener {

    void setLoading(boolean flag);
}
