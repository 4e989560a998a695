/*
 * Parse error for an option given when its group already has a selected option; the message names
 * the new option's key and the group's current selection.
 */
package unnamed;

public final class OptionConflictException extends ParseException
{
    public OptionConflictException(final CliOptionGroup group, final CliOption option) {
        super(new StringBuffer().append("The option '").append(option.getKey()).append("' was specified but an option from this group ").append("has already been selected: '").append(group.selected).append("'").toString());
    }

    public OptionConflictException(final String s) {
        super(s);
    }
}
