/*
 * Abstract singly linked node whose sequenceNumber is taken from o83.i().b() each time an instance
 * is constructed.
 */
package unnamed;

public abstract class ChainLink{
	
	public ChainLink(){}

	public int sequenceNumber = o83.i().b();

	public ChainLink next;


	public abstract ChainLink copy();
}
