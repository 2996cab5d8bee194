/*
 * Walks every IfcSpace in the model and follows each local placement that references the space's
 * placement. For each one it writes the location coordinates as an IfcText of the form "Point: x,
 * y, z, " and copies it into the target model through the model helper. After the loop a fresh
 * IfcSpace is created and copied as well. The helper's target model is then returned as the query
 * result.
 */
package com.quavetix.mvdlib;

import java.util.Iterator;
import java.util.List;

import nz.ac.auckland.cs.QueryInterface;

import org.bimserver.emf.IfcModelInterface;
import org.bimserver.emf.IfcModelInterfaceException;
import org.bimserver.models.ifc2x3tc1.IfcAxis2Placement3D;
import org.bimserver.models.ifc2x3tc1.IfcCartesianPoint;
import org.bimserver.models.ifc2x3tc1.IfcLocalPlacement;
import org.bimserver.models.ifc2x3tc1.IfcObjectPlacement;
import org.bimserver.models.ifc2x3tc1.IfcSpace;
import org.bimserver.models.ifc2x3tc1.IfcText;
import org.bimserver.plugins.ModelHelper;
import org.bimserver.plugins.Reporter;
import org.eclipse.emf.common.util.EList;

public class getFloorCoordinates implements QueryInterface {
    public IfcModelInterface query(IfcModelInterface model, Reporter reporter, ModelHelper modelHelper) throws IfcModelInterfaceException {

        List<IfcSpace> spaces = model.getAll(IfcSpace.class);

        Iterator spacesIterator = spaces.iterator();
        while (spacesIterator.hasNext()) {
            IfcSpace space = (IfcSpace) spacesIterator.next();
            IfcObjectPlacement objectPlacement = space.getObjectPlacement();
            // Only placements that point back to this space's placement are visited, so a space
            // with none of them yields no text.
            EList<IfcLocalPlacement> referencingPlacements = objectPlacement.getReferencedByPlacements();
            Iterator placementIterator = referencingPlacements.iterator();
            while (placementIterator.hasNext()) {
                IfcLocalPlacement space_placement = (IfcLocalPlacement) placementIterator.next();
                // The relative placement is cast to the 3D form, so a placement of another type
                // throws a ClassCastException here.
                IfcAxis2Placement3D space3DPlacement = IfcAxis2Placement3D.class.cast(space_placement.getRelativePlacement());
                IfcCartesianPoint coordinate = space3DPlacement.getLocation();
                space3DPlacement.getAxis();
                space3DPlacement.getRefDirection();

                IfcText textOutput = model.create(IfcText.class);
                String accum = "Point: ";
                Iterator coordIterator = coordinate.getCoordinatesAsString().iterator();
                while(coordIterator.hasNext()) {
                    String point = (String) coordIterator.next();
                    // Every coordinate gets ", " appended, so coordinates 1.0, 2.0, 3.0 give
                    // "Point: 1.0, 2.0, 3.0, " with a trailing separator.
                    accum += point + ", ";
                }
                textOutput.setWrappedValue(accum);
                modelHelper.copy(textOutput, false);
            }
        }

        IfcSpace sentinel = model.create(IfcSpace.class);
        modelHelper.copy(sentinel, false);

        return modelHelper.getTargetModel();
    }
}
