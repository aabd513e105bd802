/*
 * Turns a Product into a ProductDTO by passing each of its four fields through the
 * ConversionService that the base fetches from the application context.
 */
package com.gf.example.converter;

import com.gf.example.dto.ProductDTO;
import com.gf.example.model.ProductStatus;
import com.gf.example.model.entities.Product;
import com.gf.logic.converter.AbstractConverter;

import java.sql.Date;

import org.springframework.core.convert.ConversionService;

/**
 * Convierte un producto en su dato
 */
public class ProductConverter extends AbstractConverter<Product, ProductDTO> {
    @Override
    public ProductDTO convert(final Product pSource) {
        final ConversionService conversion = getConversionService();
        // pSource must not be null, because its getters are called directly. Each field is
        // converted to the type it already has, in the order the DTO constructor takes them.
        return new ProductDTO(conversion.convert(pSource.getId(), Long.class),
                conversion.convert(pSource.getName(), String.class),
                conversion.convert(pSource.getReleaseDate(), Date.class),
                conversion.convert(pSource.getStatus(), ProductStatus.class));
    }
}
