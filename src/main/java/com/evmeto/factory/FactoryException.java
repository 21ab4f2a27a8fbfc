package com.evmeto.factory;

/**
 * This exception is thrown if there is a problem with retrieving the appropriate service.
 * 
 */
public class FactoryException
    extends Exception
{
    /**
     * Leaves the message null.
     */
    public FactoryException() { }
    
    /**
     * s becomes the text returned by getMessage().
     */
    public FactoryException(String s) { super(s); }
    
}
