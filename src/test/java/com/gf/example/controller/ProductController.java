/*
 * REST controller for products that adds nothing to its base: each CRUD call goes straight to the
 * ProductService given here.
 */
package com.gf.example.controller;

import com.gf.controller.AbstractCRUDRestController;
import com.gf.example.dto.ProductDTO;
import com.gf.example.dto.ProductRequest;
import com.gf.example.model.entities.Product;
import com.gf.example.service.ProductService;

/**
 * Controlador REST de productos
 */
public class ProductController extends AbstractCRUDRestController<Product, Long, ProductDTO, Long, ProductRequest, Long, ProductService> {
    /**
     * Constructor principal
     *
     * @param pService servicio de productos
     */
    public ProductController(final ProductService pService) {
        // The base keeps it as its service field.
        super(pService);
    }
}
