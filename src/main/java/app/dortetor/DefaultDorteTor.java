/*
 * Eagerly built singleton subclass that hands back every inherited hook unchanged.
 */
package app.dortetor;

final class DefaultDorteTor extends DorteTor {

    private static final DefaultDorteTor INSTANCE = new DefaultDorteTor();

    private DefaultDorteTor() { }

    public static DorteTor getInstance() {
        return INSTANCE;
    }

}
