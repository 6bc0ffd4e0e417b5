package app.api;

/**
 * Wallet API interface; it declares no calls of its own.
 */
public interface WalletApi {
}
