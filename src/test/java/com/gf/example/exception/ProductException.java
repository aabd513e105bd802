package com.gf.example.exception;

/**
 * Error de la lógica de productos
 */
public class ProductException extends RuntimeException {
    /**
     * @param pMessage mensaje del error
     */
    public ProductException(final String pMessage) {
        super(pMessage);
    }

    /**
     * @param pMessage mensaje del error
     * @param pCause   causa del error
     */
    public ProductException(final String pMessage, final Throwable pCause) {
        super(pMessage, pCause);
    }
}
