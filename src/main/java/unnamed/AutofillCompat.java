/*
 * Thin wrappers over the platform ViewStructure and AutofillValue autofill calls, reached through
 * the shared INSTANCE. Each method first passes its object arguments to ParameterChecks, then
 * forwards to the matching platform method and returns its result unchanged.
 */
package unnamed;

import android.view.ViewStructure;
import android.view.autofill.AutofillId;
import android.view.autofill.AutofillValue;

public final class AutofillCompat {
    public static final AutofillCompat INSTANCE = new AutofillCompat();

    public final void setAutofillType(ViewStructure structure, int type) {
        ParameterChecks.checkParameterNotNull(structure, "structure");
        structure.setAutofillType(type);
    }

    /**
     * Both the structure and the parent id go through ParameterChecks before the child's virtual
     * id is set on the structure.
     */
    public final void setAutofillId(ViewStructure structure, AutofillId parent, int viewId) {
        ParameterChecks.checkParameterNotNull(structure, "structure");
        ParameterChecks.checkParameterNotNull(parent, "parent");
        structure.setAutofillId(parent, viewId);
    }

    public final AutofillId getAutofillId(ViewStructure structure) {
        ParameterChecks.checkParameterNotNull(structure, "structure");
        return structure.getAutofillId();
    }

    public final void setAutofillHints(ViewStructure structure, String[] hints) {
        ParameterChecks.checkParameterNotNull(structure, "structure");
        ParameterChecks.checkParameterNotNull(hints, "hints");
        structure.setAutofillHints(hints);
    }

    public final boolean isText(AutofillValue value) {
        ParameterChecks.checkParameterNotNull(value, "value");
        return value.isText();
    }

    public final boolean isToggle(AutofillValue value) {
        ParameterChecks.checkParameterNotNull(value, "value");
        return value.isToggle();
    }

    public final boolean isList(AutofillValue value) {
        ParameterChecks.checkParameterNotNull(value, "value");
        return value.isList();
    }

    public final boolean isDate(AutofillValue value) {
        ParameterChecks.checkParameterNotNull(value, "value");
        return value.isDate();
    }

    /**
     * Unlike the other getters, this one also passes the returned text to checkValueNotNull, so a
     * value whose text is null is caught there rather than handed back to the caller.
     */
    public final CharSequence getTextValue(AutofillValue value) {
        ParameterChecks.checkParameterNotNull(value, "value");
        CharSequence textValue = value.getTextValue();
        ParameterChecks.checkValueNotNull(textValue, "value.textValue");
        return textValue;
    }
}
