/*
 * XML store for sample banks that registers element aliases and limits reading to the two sample
 * types.
 */
package solvato;

final class SampleBankSerializer extends XmlFileStore
{
    /** attach handler */
    private SampleBankStore manager;
    
    /**
     * Constructor
     *  
     * @param bankManager the bank handler
     */
    SampleBankSerializer (SampleBankStore bankManager)
    {
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected final void initialize ()
    {
        SampleBank.setXStreamAlias(this);
        SampleSlot.setXStreamAlias(this);
        // Only SampleBank and SampleSlot are permitted as types when a file is read.
        this.allowTypes(new Class[] { SampleBank.class, SampleSlot.class });

    }
}
