/*
 * Gives the inherited service checks a ProductService over a mocked ProductRepository, plus
 * matching fixtures. The entity, data, request and ids all describe product 1, named Lamp, ACTIVE,
 * released on RELEASE.
 */
package com.gf.example;

import com.gf.example.dto.ProductDTO;
import com.gf.example.dto.ProductRequest;
import com.gf.example.model.ProductStatus;
import com.gf.example.model.entities.Product;
import com.gf.example.repository.ProductRepository;
import com.gf.example.service.ProductService;
import com.gf.test.AbstractServiceTest;

import java.sql.Date;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.mockito.Mock;
import org.mockito.MockitoAnnotations;

/**
 * Prueba el servicio de productos contra un repositorio simulado
 */
public class ProductServiceTest extends AbstractServiceTest<Product, Long, ProductDTO, Long, ProductRequest, Long, ProductRepository, ProductService> {
    /**
     * Every fixture shares this date, so entity, data and request compare equal on their release
     * date.
     */
    private static final Date RELEASE = Date.valueOf("2026-01-15");

    @Mock
    private ProductRepository productRepository;

    @BeforeEach
    void setUp() {
        MockitoAnnotations.openMocks(this);
        prepareBasicMock(productRepository, new ProductService(productRepository));
    }

    @Override
    protected Long prepareDataIdValueTest() {
        return 1L;
    }

    @Override
    protected ProductDTO prepareDataValueTest() {
        return new ProductDTO(1L, "Lamp", RELEASE, ProductStatus.ACTIVE);
    }

    @Override
    protected List<Product> prepareEntityListTest() {
        // Two entities: the first equals prepareEntityValueTest, and the second is a DRAFT with id
        // 2.
        return List.of(prepareEntityValueTest(), new Product(2L, "Desk", RELEASE, ProductStatus.DRAFT));
    }

    @Override
    protected Product prepareEntityValueTest() {
        return new Product(1L, "Lamp", RELEASE, ProductStatus.ACTIVE);
    }

    @Override
    protected int prepareExpectedFields() {
        // This matches the four non-static fields of ProductDTO (id, name, releaseDate, status).
        // The service's listFields makes one entry for each of them.
        return 4;
    }

    @Override
    protected Long prepareIdValueTest() {
        return 1L;
    }

    @Override
    protected ProductRequest prepareRequestValueTest() {
        return new ProductRequest(1L, "Lamp", RELEASE, ProductStatus.ACTIVE);
    }
}
