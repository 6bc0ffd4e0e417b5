/*
 * Account store interface; it declares no methods for implementers to provide.
 */
package app.api;

public interface AccountStore {
}
