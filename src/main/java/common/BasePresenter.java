package common;

/** Base of the app's presenters. */
public class BasePresenter {
}
