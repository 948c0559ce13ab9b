-- The nodal officers of distcode in statecode, one row each with message "success": "Nodal Officer
-- Name", "Nodal Officer Mobile", "User Name" (empty until registered), "State Name", "District
-- Name", and the persons the officer registered by today's status: "No of Persons Infected" (12),
-- "... Suspected" (2), "... Recovered" (6), "... Died" (13). The same row describes the officer's
-- sub-district ("SubDistrict Name", "SubDistrict Code", "No of Nodal Officers" 1, "No of Nodal
-- Officers Logged at least once" 1 or 0, "No of Infected Person", "No of Suspected to be Infected
-- Persons", "No of Infected Persons Died"). No nodal officer: an empty array.
SELECT COALESCE(n.full_name, '') AS "Nodal Officer Name", COALESCE(n.mobile, '') AS "Nodal Officer Mobile",
       COALESCE(n.user_name, '') AS "User Name", COALESCE(s.state_name, '') AS "State Name",
       COALESCE(d.dist_name, '') AS "District Name",
       COALESCE(m.mandal_name, '') AS "SubDistrict Name", COALESCE(n.mandal_code, '') AS "SubDistrict Code",
       CAST(COUNT(DISTINCT n.id) AS VARCHAR) AS "No of Nodal Officers",
       CAST(COUNT(DISTINCT n.id) FILTER (WHERE n.last_login IS NOT NULL) AS VARCHAR) AS "No of Nodal Officers Logged at least once",
       CAST(COUNT(p.id) FILTER (WHERE p.status_code = '12') AS VARCHAR) AS "No of Persons Infected",
       CAST(COUNT(p.id) FILTER (WHERE p.status_code = '2') AS VARCHAR) AS "No of Persons Suspected",
       CAST(COUNT(p.id) FILTER (WHERE p.status_code = '6') AS VARCHAR) AS "No of Persons Recovered",
       CAST(COUNT(p.id) FILTER (WHERE p.status_code = '13') AS VARCHAR) AS "No of Persons Died",
       CAST(COUNT(p.id) FILTER (WHERE p.status_code = '12') AS VARCHAR) AS "No of Infected Person",
       CAST(COUNT(p.id) FILTER (WHERE p.status_code = '2') AS VARCHAR) AS "No of Suspected to be Infected Persons",
       CAST(COUNT(p.id) FILTER (WHERE p.status_code = '13') AS VARCHAR) AS "No of Infected Persons Died",
       'success' AS message
  FROM officer n
  JOIN district_mst d ON d.dist_code = n.dist_code AND d.dist_code = :distcode AND d.state_code = :statecode
  JOIN state_mst s ON s.state_code = d.state_code
  LEFT JOIN mandal_mst m ON m.mandal_code = n.mandal_code
  LEFT JOIN person p ON p.officer_id = n.id
 WHERE n.role_id = 5
 GROUP BY n.id, n.full_name, n.mobile, n.user_name, s.state_name, d.dist_name, m.mandal_name, n.mandal_code
 ORDER BY n.full_name;
