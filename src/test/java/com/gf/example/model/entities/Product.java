/*
 * Product entity that mirrors ProductDTO field for field, with the same validation constraints and
 * with equals, hashCode and toString over all four fields.
 */
package com.gf.example.model.entities;

import com.gf.example.model.ProductStatus;

import java.sql.Date;
import java.util.Objects;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

/**
 * Entidad producto
 */
public class Product {
    private Long id;
    /**
     * A blank name such as " " fails validation. For Product(1L, " ", null, ACTIVE), TesterUtil
     * reports exactly one violation, with text starting "name ".
     */
    @NotBlank
    private String name;
    /**
     * No constraint, so a null release date raises no violation.
     */
    private Date releaseDate;
    @NotNull
    private ProductStatus status;

    /**
     * Constructor vacío
     */
    public Product() {
    }

    /**
     * Constructor con todos los campos
     *
     * @param pId           id del producto
     * @param pName         nombre del producto
     * @param pReleaseDate  fecha de lanzamiento
     * @param pStatus       estado del producto
     */
    public Product(final Long pId, final String pName, final Date pReleaseDate, final ProductStatus pStatus) {
        id = pId;
        name = pName;
        releaseDate = pReleaseDate;
        status = pStatus;
    }

    public Long getId() {
        return id;
    }

    public void setId(final Long pId) {
        id = pId;
    }

    public String getName() {
        return name;
    }

    public void setName(final String pName) {
        name = pName;
    }

    public Date getReleaseDate() {
        return releaseDate;
    }

    public void setReleaseDate(final Date pReleaseDate) {
        releaseDate = pReleaseDate;
    }

    public ProductStatus getStatus() {
        return status;
    }

    public void setStatus(final ProductStatus pStatus) {
        status = pStatus;
    }

    @Override
    public boolean equals(final Object pOther) {
        // Only another Product can be equal, so a Product never equals a ProductDTO with the same
        // values. Ids, names and dates are compared with null allowed.
        return pOther instanceof Product other && Objects.equals(id, other.id) && Objects.equals(name, other.name)
                && Objects.equals(releaseDate, other.releaseDate) && status == other.status;
    }

    @Override
    public int hashCode() {
        // Matches equals: it hashes the same four fields.
        return Objects.hash(id, name, releaseDate, status);
    }

    @Override
    public String toString() {
        // Example: Product[2, Desk, 2026-01-15, DRAFT].
        return "Product[" + id + ", " + name + ", " + releaseDate + ", " + status + "]";
    }
}
