/*
 * Abstract base that adds nothing to BinderStub; subclasses supply all behaviour.
 */
package remote.service;

public abstract class AbstractServiceStub extends BinderStub {

}
