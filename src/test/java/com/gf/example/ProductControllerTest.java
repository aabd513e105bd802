/*
 * Runs the inherited controller checks against a ProductController wired to a Mockito mock of
 * ProductService, and gives the base both the controller and that same mock.
 */
package com.gf.example;

import com.gf.example.controller.ProductController;
import com.gf.example.dto.ProductDTO;
import com.gf.example.dto.ProductRequest;
import com.gf.example.model.entities.Product;
import com.gf.example.service.ProductService;
import com.gf.test.AbstractRestControllerTest;

import org.junit.jupiter.api.BeforeEach;
import org.mockito.Mock;
import org.mockito.MockitoAnnotations;

/**
 * Prueba el controlador de productos contra un servicio simulado
 */
class ProductControllerTest extends AbstractRestControllerTest<ProductController, Product, Long, ProductDTO, Long, ProductRequest, Long, ProductService> {
    @Mock
    private ProductService productService;

    @BeforeEach
    void setUp() {
        // This must run first, or productService is still null when the controller and the base
        // receive it.
        MockitoAnnotations.openMocks(this);
        prepareMockTest(new ProductController(productService), productService);
    }
}
