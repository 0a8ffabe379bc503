/*
 * Callback asking a component to reload its content.
 */
package promotion;

public interface ReloadListener {

    void reload();
}
