/*
 * Abstract span base that adds nothing to CharacterStyle.
 */
package unnamed;

import android.text.style.CharacterStyle;

public abstract class BaseCharacterStyle extends CharacterStyle {
}
