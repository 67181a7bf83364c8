package app.descriptor;

/**
 * Member descriptor that carries the lateinit and const flags.
 */
public interface VariableDescriptor extends MemberDescriptor {
    /**
     * @return true if this property is defined with "lateinit" modifier
     */
    public boolean isLateinit();

    /**
     * @return true if this property is defined with "const" modifier
     */
    public boolean isConst();

    /**
     * Accessor function of a variable.
     */
    public interface VariableAccessor extends FunctionDescriptor {
    }
}
