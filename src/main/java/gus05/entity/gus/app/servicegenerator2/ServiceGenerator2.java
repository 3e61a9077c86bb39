/*
 * Turns a textual service reference into a service object. A name is first mapped through the name
 * map and then resolved by the unique-entity provider. A reference with a space splits into a
 * service name and an argument, and the resolved service, which must be a Transform, is applied to
 * that argument.
 */
package gus05.entity.gus.app.servicegenerator2;

import gus05.framework.core.Entity;
import gus05.framework.core.Outside;
import gus05.framework.core.Service;
import gus05.framework.features.Transform;

import java.util.Map;

public class ServiceGenerator2 implements Entity, Transform {
	
	public String getName() {
		return "gus.app.servicegenerator2";
	}
	
	public String getCreationDate() {
		return "2006.09.25";
	}
	
	private Service provider = Outside.service( this, "app.entity.unique" );
	private Map nameMap = (Map) Outside.resource( this, "namemap" );
	
	public ServiceGenerator2() throws Exception {
	}
	
	public Object transform( Object o ) throws Exception {
		String name = (String) o;
		
		// The literal string null stands for no service.
		if ( name.equals( "null" ) ) return null;
		
		if ( !name.contains( " " ) ) {
			return serviceResult( name );
		}
		else {
			// Splits at the first space only: "a b c" gives service a and argument "b c".
			String[] tokens = name.split( " ", 2 );
			Transform serviceInfo = (Transform) serviceResult( tokens[0] );
			return serviceInfo.transform( tokens[1] );			
		}
	}
	
	private Object serviceResult( String name ) throws Exception {
		return provider.transform( serviceName( name ) );
	}
	
	private String serviceName( String name ) {
		// Names absent from the map pass through unchanged.
		if ( nameMap.containsKey( name ) ) return (String) nameMap.get( name );
		else return name;
	}
}
