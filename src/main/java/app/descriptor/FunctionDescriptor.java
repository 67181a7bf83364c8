/*
 * Contract for function descriptors: member descriptor plus inline, operator, infix, external and
 * suspend modifier flags.
 */
package app.descriptor;

import callable.SuspendableCallable;

public interface FunctionDescriptor extends MemberDescriptor, SuspendableCallable {
    public boolean isInline();

    public boolean isOperator();

    public boolean isInfix();

    public boolean isExternal();

    @Override
    public boolean isSuspend();
}
