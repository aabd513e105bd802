/*
 * Maps products between entity, data and request forms for the base CRUD service. On create the
 * base calls mapEntity and then saves. On modify it first finds the entity by the data's id, then
 * calls updateEntity, saves and calls mapData.
 */
package com.gf.example.service;

import com.gf.example.dto.ProductDTO;
import com.gf.example.dto.ProductRequest;
import com.gf.example.model.entities.Product;
import com.gf.example.repository.ProductRepository;
import com.gf.logic.AbstractCRUDService;

/**
 * Servicio CRUD de productos
 */
public class ProductService extends AbstractCRUDService<Product, Long, ProductDTO, Long, ProductRequest, Long, ProductRepository> {
    /**
     * Constructor principal
     *
     * @param pRepository repositorio de productos
     */
    public ProductService(final ProductRepository pRepository) {
        super(pRepository);
    }

    @Override
    public ProductDTO mapData(final Product pEntity) {
        return new ProductDTO(pEntity.getId(), pEntity.getName(), pEntity.getReleaseDate(), pEntity.getStatus());
    }

    @Override
    protected Product mapEntity(final ProductRequest pRequest) {
        return new Product(pRequest.getId(), pRequest.getName(), pRequest.getReleaseDate(), pRequest.getStatus());
    }

    @Override
    protected void updateEntity(final Product pEntity, final ProductDTO pData) {
        // Every field is overwritten, the id included, and nulls in pData are copied as they are.
        // On modify the id is the one just used to find the entity.
        pEntity.setId(pData.getId());
        pEntity.setName(pData.getName());
        pEntity.setReleaseDate(pData.getReleaseDate());
        pEntity.setStatus(pData.getStatus());
    }
}
