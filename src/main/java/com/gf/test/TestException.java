package com.gf.test;

/**
 * Excepción lanzada cuando una prueba de las clases base falla
 */
public class TestException extends RuntimeException {
    /**
     * Constructor con mensaje
     *
     * @param pMessage  defecto del mensaje del error
     */
    public TestException(final String pMessage) {
        super(pMessage);
    }

    /**
     * Constructor con causa
     *
     * @param pCause    defecto de la causa del error
     */
    public TestException(final Throwable pCause) {
        super(pCause);
    }

    /**
     * Constructor con mensaje y causa
     *
     * @param pMessage  defecto del mensaje del error
     * @param pCause    defecto de la causa del error
     */
    public TestException(final String pMessage, final Throwable pCause) {
        super(pMessage, pCause);
    }
}
