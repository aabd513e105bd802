// Stand-in for the gf framework, written from gf-test's callers.
package com.gf.logic.converter;

import com.gf.logic.service.BeanUtil;

import org.springframework.core.convert.ConversionService;
import org.springframework.core.convert.converter.Converter;

/**
 * Base de los convertidores de la aplicación
 *
 * @param <F> tipo de origen
 * @param <T> tipo de destino
 */
public abstract class AbstractConverter<F, T> implements Converter<F, T> {
    /**
     * Obtiene el servicio de conversión
     *
     * @return el servicio de conversión del contexto
     */
    protected ConversionService getConversionService() {
        return BeanUtil.getBean(ConversionService.class);
    }
}
