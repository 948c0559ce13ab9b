-- The districts of statecode: dist_code, dist_name.
SELECT dist_code, dist_name FROM district_mst WHERE state_code = :statecode ORDER BY dist_name;
