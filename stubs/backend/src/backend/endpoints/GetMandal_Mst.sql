-- The sub-districts (mandals) of district_code in statecode: mandal_code, mandal_name.
SELECT m.mandal_code, m.mandal_name FROM mandal_mst m JOIN district_mst d ON d.dist_code = m.dist_code
 WHERE d.state_code = :statecode AND m.dist_code = :district_code ORDER BY m.mandal_name;
