/*
 * Declares an abstract base that joins BaseCharacterStyle with LinkActionListener and adds
 * nothing.
 */
package unnamed;

public abstract class AbstractLinkSpan extends BaseCharacterStyle implements LinkActionListener {
}
