package com.gf.example.exception;

/**
 * Error de la lógica de productos
 */
public class ProductException extends RuntimeException {
    /**
     * Constructor con mensaje
     *
     * @param pMessage mensaje del error
     */
    public ProductException(final String pMessage) {
        super(pMessage);
    }

    /**
     * Constructor con mensaje y causa
     *
     * @param pMessage mensaje del error
     * @param pCause   causa del error
     */
    public ProductException(final String pMessage, final Throwable pCause) {
        super(pMessage, pCause);
    }
}
