package com.gf.example.model;

/**
 * Estados de un producto
 */
public enum ProductStatus {
    DRAFT,
    ACTIVE
}
