package callback;

/**
 * The owner of the lucky award dialog (LuckyActivity); the dialog keeps it in its callback field
 * and its buttons hand back to it.
 */
public interface FunCallBack {
}
