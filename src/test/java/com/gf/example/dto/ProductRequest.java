package com.gf.example.dto;

import com.gf.example.model.ProductStatus;
import com.gf.util.model.dto.crud.RelevantDataDTO;

import java.sql.Date;

/**
 * Solicitud de creación de un producto, con los mismos campos que su dato
 */
public class ProductRequest extends ProductDTO implements RelevantDataDTO<Long> {
    /**
     * Constructor vacío
     */
    public ProductRequest() {
    }

    /**
     * Constructor con todos los campos
     *
     * @param pId           id del producto
     * @param pName         nombre del producto
     * @param pReleaseDate  fecha de lanzamiento
     * @param pStatus       estado del producto
     */
    public ProductRequest(final Long pId, final String pName, final Date pReleaseDate, final ProductStatus pStatus) {
        super(pId, pName, pReleaseDate, pStatus);
    }
}
