package space.lib.network.util;

/**
 * Connectivity of the device under this package's name (see space.base.network.utils.NetworkUtil).
 */
public class NetworkUtil extends space.base.network.utils.NetworkUtil {
}
