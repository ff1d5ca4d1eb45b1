package diylayer;

/**
 * Text style for text layers of DiyMakeView. The make view keeps one, but no text layer reads it
 * yet, so it holds nothing.
 */
public final class DiyTextConfig {
}
