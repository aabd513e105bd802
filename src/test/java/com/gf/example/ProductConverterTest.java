/*
 * Gives the inherited converter checks a Product source and the ProductDTO it should become, with
 * a new ProductConverter for each test.
 */
package com.gf.example;

import com.gf.example.converter.ProductConverter;
import com.gf.example.dto.ProductDTO;
import com.gf.example.model.ProductStatus;
import com.gf.example.model.entities.Product;
import com.gf.test.AbstractConverterTest;

import java.sql.Date;

import org.junit.jupiter.api.BeforeEach;
import org.mockito.MockitoAnnotations;

/**
 * Prueba el convertidor de productos
 */
public class ProductConverterTest extends AbstractConverterTest<Product, ProductDTO, ProductConverter> {
    @BeforeEach
    void setUp() {
        MockitoAnnotations.openMocks(this);
        prepareBasicMock(new ProductConverter());
    }

    @Override
    protected Product prepareFrom() {
        // These are the same four values as prepareTo, so a correct conversion of this source
        // equals the expected DTO field by field.
        return new Product(1L, "Lamp", Date.valueOf("2026-01-15"), ProductStatus.ACTIVE);
    }

    @Override
    protected ProductDTO prepareTo() {
        return new ProductDTO(1L, "Lamp", Date.valueOf("2026-01-15"), ProductStatus.ACTIVE);
    }
}
