package com.gf.example.repository;

import com.gf.example.model.entities.Product;

import org.springframework.data.jpa.repository.JpaRepository;

/**
 * Repositorio de productos
 */
public interface ProductRepository extends JpaRepository<Product, Long> {
}
